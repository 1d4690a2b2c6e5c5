/*
 * Feeds a view pager from two parallel lists. addFragment appends to both lists, so each index
 * maps one fragment to its title, and every getter reads by that shared position.
 */
package pl.quadetor.ui.screens.restaurant;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RestaurantPagerAdapter extends FragmentPagerAdapter {
  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();

  RestaurantPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  /**
   * Pages appear in the order they are added, and a fragment always takes the title passed with
   * it.
   */
  void addFragment(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
