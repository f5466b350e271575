// Stand-in for Glide's GlideBuilder as the app names it; the options live in the stand-in's classes.
package com.bumptech.glide;

public class m {
}
