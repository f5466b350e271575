// Stand-in for Glide's Registry; nothing is registered.
package com.bumptech.glide;

public class Registry {
}
