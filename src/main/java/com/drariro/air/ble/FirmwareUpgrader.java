/*
 * Drives a firmware upgrade over a framed byte protocol. loadFirmware parses a text file of hex
 * records into one byte array, starts ChecksumTask to XOR it, and sends a start request through
 * GattOutputStream. onFrameReceived then answers each device reply: it sends 128-byte blocks as
 * the device asks for them, and once offset reaches the end it sends a frame carrying the
 * checksum. firmwareData, offset and checksum persist across calls, so loadFirmware must fill
 * firmwareData before any reply is handled.
 */
package com.drariro.air.ble;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FirmwareUpgrader {
	/**
	 * Progress code ChecksumTask reports when the checksum is ready; the listener calls in
	 * onFrameReceived pass 0 instead.
	 */
	public static final int SUCCESS_CODE =1111;


	/**
	 * Data bytes of all type-0 records in file order; null until a load succeeds, and kept
	 * unchanged when a later load fails.
	 */
	private byte firmwareData[];

    private Context context;

	private byte[] firmwareBlock;

	/**
	 * Package-private so ChecksumTask can write it; read when the end frame is built.
	 */
	byte checksum=0;

	private GattOutputStream os;
	/**
	 * Index of the next firmware byte to send; it advances by each block's size and is reset to 0
	 * by loadFirmware, by code 0x61 and by codes 50 to 52.
	 */
	private int offset=0;




	ProgressListener listener;

	public FirmwareUpgrader(Context context, GattOutputStream os)
    {
    	this.context = context;
    	this.os = os;
    }

    
    /**
     * Turns hex digit pairs into bytes, so "0A1F" gives 0x0A, 0x1F; a trailing odd digit is
     * dropped because the array holds len/2 bytes and the loop needs two characters.
     */
    private static byte[] hex2byte(char[] b) {
		int len = b.length;
		byte[] bs = new byte[len >> 1];
		int et = 0;
		for (int i = 0; i + 1 < len; ++et) {
			bs[et] = (byte) (Character.digit(b[i], 16) << 4 | Character
					.digit(b[(++i)], 16));
			++i;
		}
		return bs;
	}

	private static byte[] unbox(Byte[] bytes) {
		byte[] ret = new byte[bytes.length];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = bytes[i];
		}
		return ret;
	}
    
    /**
     * Wraps content as F3 3F, a count byte, 00, the content, then F4 4F. The count covers the 00
     * plus the content, so a 128-byte block gives 0x81 and a 134-byte frame.
     */
    private static byte[] constructFrame(byte[] content)
    {
    	byte[] data = new byte[content.length + 6];
    	data[0] = (byte) 0xF3;
    	data[1] = (byte) 0x3F;
    	data[2] = (byte) (content.length + 1);
    	data[3] = (byte) 0x00;
    	
    	System.arraycopy(content, 0, data, 4, content.length);
    	
    	data[data.length - 1] = (byte) 0x4F;
    	data[data.length - 2] = (byte) 0xF4;
    	
    	return data;
    }
    
    /**
     * Queues the frame on the stream and logs it in hex; without a stream it only shows a toast.
     */
    private void sendFrame(byte[] frame)
    {
    	if(os != null)
    	{
    		os.write(frame , 0 , frame.length);
    		Log.e("APDUUPGRAD", HexUtil.toHexString(frame));
    	}
    	else
    	{
    		Toast.makeText(context, "没有相关服务，请正确连接设备", Toast.LENGTH_LONG).show();
    	}
    }
    
    public void setListener(ProgressListener listener)
    {
    	this.listener = listener;
    }
    
    public void loadFirmware(String path)
    {
    	offset=0;
    	

    	try {
			File file = new File(path);
			
			 //判断文件是否存在
	        if(file.exists())
	         {	        	
	        	
	        	FileInputStream fis = new FileInputStream(file);

	        	 //获取该txt文件的BufferedReader
	            BufferedReader reader = new BufferedReader(
	                    new InputStreamReader(fis));
	            String line = "";
	            List<Byte> byteData=new ArrayList<Byte>();
	            	//循环读取每一行
	                while ((line = reader.readLine()) != null) {
	                	// Each line loses its first character and the rest is decoded as hex: byte
	                	// 0 is the data length, byte 3 the record type, and the data starts at
	                	// byte 4, so ":03000000AABBCC" appends AA BB CC.
	                	byte[] lineData=hex2byte(line.substring(1, line.length()).toCharArray());
	                	if(lineData.length < 4)
	                	{
	                		throw new IOException("Invalid firmware record");
	                	}
	                	if(lineData[3]==0)
	                	{
	                		int recordLength = lineData[0] & 0xff;
	                		// Rejecting a count beyond the decoded bytes keeps arraycopy in
	                		// bounds; the exception is caught below, so no start frame goes out.
	                		if(recordLength > lineData.length - 4)
	                		{
	                			throw new IOException("Invalid firmware record length");
	                		}
	                		firmwareBlock=new byte[recordLength];
	                		System.arraycopy(lineData, 4, firmwareBlock, 0, recordLength);
	                		
	                		for(byte genericbyte : firmwareBlock)
	                		{
	                			byteData.add(genericbyte);
	                		}
	                		
	                	}
	                }

	                this.firmwareData = new byte[byteData.size()];

	                this.firmwareData = unbox(byteData.toArray(new Byte[byteData.size()]));

	                reader.close();

	                new Thread(new ChecksumTask(this, this.firmwareData)).start();
	                // Start request in the same layout as constructFrame, with 01 at index 3; the
	                // reply of type 1, code 0x61 begins the block transfer.
	                sendFrame(new byte[]{(byte) 0xF3, (byte) 0x3F, (byte) 0x02, (byte) 0x01, (byte) 0x73, (byte) 0xF4, (byte) 0x4F});
	        }
	        else
	        {
	            Toast.makeText(context.getApplicationContext(), "文件无效", Toast.LENGTH_SHORT)
	                   .show();
		
	        }
                
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Ignores frames without the F3 3F header; byte 3 picks the reply type and byte 4 the code, so
     * data needs at least five bytes.
     */
    public void onFrameReceived(byte[] data)
    {
        if((data[0]&0xff)==0xF3&&(data[1]&0xff)==0x3F)
        {
        	switch(data[3]&0xff)
        	{
        	case 0:
        		if((data[4]&0xff)==0x66)
        		{

                   // With 300 bytes, 0x61 sends bytes 0-127; the next 0x66 sends 128-255 and
                   // reports 85, and the one after sends the last 44 and reports 100. One more
                   // 0x66 then finds offset at the end and sends the end frame.
                   if (offset<firmwareData.length)
        		   {
                	   	int transfer = 128;
        	        	if(firmwareData.length - offset < transfer)
        	        	{
        	        		transfer = firmwareData.length - offset;
        	        	}
        	        	byte[] tempFirmwareData = new byte[transfer];
        	        	System.arraycopy(firmwareData, offset, tempFirmwareData, 0, tempFirmwareData.length);
        	        	offset+=transfer;
        	        	float progress = (float)offset / (float)firmwareData.length;
        	        	Log.e("UPDATE", "第："+offset+"条");
                           try {
							sendFrame(constructFrame(tempFirmwareData));
						} catch (Exception e) {
							e.printStackTrace();
						}
                           if(listener!=null)
                           {
                           	listener.onProgress(0,"indatatrans", (int) (progress * 100));
                           }
                           
                          }
                          else
                          {
                           // 结束阶段
                           // 发送 终止 数据 F3 3F 03 01 31 CHECK F4 4F
                           try {
							// End frame F3 3F 03 01 31, then the checksum as two hex digits, then
							// F4 4F; toHexByte's padding keeps the string length even for
							// fromHexString.
							sendFrame(HexUtil.fromHexString(("F33F0301"+"31"+HexUtil.toHexByte(checksum)+"F44F")));
						} catch (Exception e) {
							e.printStackTrace();
						}
                           if(listener!=null)
                           {
                           	listener.onProgress(0,"CHECK DATA", 100);
                           }
                           Log.e("UPDATE", "发送校验 ！！！");
                          }
        		}
            else if((data[4]&0xff)==0x65)
            {
            	 if(listener!=null)
                 {
                 	listener.onProgress(0,"SUCCESS!", 100);
                 }
            	Log.e("UPDATE", "升级结束！！！");

            	try {
					sendFrame(HexUtil.fromHexString(("F55F02A000F66F")));
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        		break;
        	case 1:
        		switch(data[4]&0xff)
        		{
        		case 0x61:
        			// 收到开始升级的指令，开始发送数据
        			Log.e("UPDATE", "请求升级成功开始发数据");

                    // Restarts from the first byte and sends the first block; unlike code 0x66, it
                    // reports no progress.
                    offset=0;;
                    int transfer = 128;
                    if(firmwareData.length - offset < transfer)
                    {
                           transfer = firmwareData.length - offset;
                    }
                    byte[] tempFirmwareData = new byte[transfer];
                    try {
						System.arraycopy(firmwareData, offset, tempFirmwareData, 0, tempFirmwareData.length);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
                    offset+=transfer;
                    try {
						sendFrame(constructFrame(tempFirmwareData));
					} catch (Exception e) {
						e.printStackTrace();
					}
        			break;
        		case 50: // 数据传输完成
        			if(listener!=null)
                    {
                    	listener.onProgress(0,"WAITING WRITE(1 min)", 100);
                    }
        			 Log.e("UPDATE", "数据传输完成！！！等待烧录");
        			// Codes 50 to 52 report the device's verdict and reset offset, so a later 0x66
        			// would start again from the first block.
        			offset=0;
        			break;
        		case 51: // 检验失败
        			 if(listener!=null)
                     {
                     	listener.onProgress(0,"CHECK ERROR", 100);
                     }
             	 Log.e("UPDATE", "检验失败！！！");
                 offset=0;
        			break;
        		case 52: // 检验成功
        			if(listener!=null)
                    {
                    	listener.onProgress(0,"WAITING WRITE(1 min)", 100);
                    }
        			Log.e("UPDATE", "检验成功！！！等待烧录");
                    offset=0;
        			break;
        		}
        		break;

        	}
          }
    	
        }


}
