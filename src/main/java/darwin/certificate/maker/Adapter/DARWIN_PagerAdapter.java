/*
 * Supplies a pager with its three background tabs by creating a new fragment each time
 * FragmentPagerAdapter asks for a page.
 */
package darwin.certificate.maker.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import darwin.certificate.maker.backgroundFragment.DARWIN_ColorFragment;
import darwin.certificate.maker.backgroundFragment.DARWIN_GalleryFragment;
import darwin.certificate.maker.backgroundFragment.DARWIN_TemplateFragment;

/**
 * The background tabs: 0 template, 1 gallery, 2 solid colour.
 */
public class DARWIN_PagerAdapter extends FragmentPagerAdapter {

    public DARWIN_PagerAdapter(FragmentManager fm) {
        // Only the visible tab's fragment is resumed; the other tabs stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 or 2, including 0, falls through to the template fragment.
        if (position == 1) {
            return new DARWIN_GalleryFragment();
        } else if (position == 2) {
            return new DARWIN_ColorFragment();
        }
        return new DARWIN_TemplateFragment();
    }

    @Override
    public int getCount() {
        // Must match the number of branches in getItem.
        return 3;
    }
}
