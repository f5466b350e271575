/* Stand-in for the BLE library's native vendor library libparser-air (JNI, com.drariro.air.ble).
 * Only the licence decryption can run: Parser calls it before anything else, and it always
 * refuses, so the licence check stays in force. */
#include <jni.h>

JNIEXPORT jbyteArray JNICALL Java_com_drariro_air_ble_Parser_Aes(JNIEnv *env, jobject parser, jbyteArray bytes, jint flag)
{
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/Exception"), "licence refused");
    return NULL;
}
