// Stand-in for com.youth.banner.listener.OnBannerClickListener (Banner 1.4, not served by any registry): told which
// page was clicked, counting from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
