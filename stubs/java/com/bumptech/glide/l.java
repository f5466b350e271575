// Stand-in for Glide's Registry as the app names it; nothing is registered.
package com.bumptech.glide;

public class l {
}
