/*
 * Adapts a list of ShareItem objects to a ListView. The count and items come straight from the
 * list passed in, and each row is inflated from share_row with the item's title as text and its
 * icon as background.
 */
package com.garvidor.didi.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvidor.didi.psnger.R;

import java.util.ArrayList;
import java.util.List;

/**
 * listview adpater of share
 *
 */
public final class ShareItemAdapter extends BaseAdapter {

  private Context context;
  /**
   * This empty list is replaced by the constructor argument, which is the same list ShareDialog
   * fills and later clears.
   */
  private List<ShareItem> items = new ArrayList<ShareItem>();
  private TextView title;
  private ImageView icon;

  public ShareItemAdapter(Context c, List<ShareItem> sitems) {
    context = c;
    items = sitems;
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int id) {
    // The row position doubles as the item id.
    return id;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    // convertView is not used, so every call inflates a fresh row; the title and icon fields are
    // overwritten on each call and hold only the last row's views.
    LayoutInflater inflater = LayoutInflater.from(this.context);
    View view = inflater.inflate(R.layout.share_row, null);

    title = (TextView) view.findViewById(R.id.share_item_title);
    title.setText(items.get(position).getTitle());

    icon = (ImageView) view.findViewById(R.id.share_icon);
    icon.setBackgroundResource(items.get(position).getIconRes());

    return view;
  }

}
