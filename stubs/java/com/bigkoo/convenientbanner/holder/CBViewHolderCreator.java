// Stand-in for ConvenientBanner's holder factory (com.bigkoo:convenientbanner, not served).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
