/*
 * Pages a fixed list of fragments, one page per list entry, with titles taken from a separate
 * array.
 */
package skyline.cyclones.customer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jczh.framework.fragment.BaseFragment;

import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {
	private List<BaseFragment> fragmentlists;
	private String[] title;

	public FragmentPageAdapter(FragmentManager fm,
			List<BaseFragment> flist, String[] title) {
		super(fm);
		fragmentlists = flist;
		this.title = title;
	}

	@Override
	public int getCount() {
		return fragmentlists.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentlists.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles wrap: with 3 titles, page 4 gets title[1]; an empty array makes % throw
		// ArithmeticException.
		return title[position % title.length];
	}
}
