// Stand-in for Glide's GlideBuilder; the options live in the stand-in's classes.
package com.bumptech.glide;

public class GlideBuilder {
}
