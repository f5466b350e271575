// Stand-in for net.lucode.hackware.magicindicator's IPagerIndicator (not served): a View drawn
// over the titles, told the scroll position between them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}
