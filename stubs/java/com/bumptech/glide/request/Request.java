// Stand-in for Glide's Request: one image load bound to a target.
package com.bumptech.glide.request;

public interface Request {
}
