/*
 * Grid adapter that draws each entry of the file browser's gameList as a FileBrowserItemView and
 * leaves the binding to the activity's bindItemView.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.gm.model.DownloadStatus;
import cn.elreza.ko.tv.views.FileBrowserItemView;

import java.util.List;

class FileBrowserAdapter extends BaseAdapter {

  final FileBrowserActivity activity;
  private Context context;
  private List<DownloadStatus> items;

  public FileBrowserAdapter(final FileBrowserActivity parent, Context context, List items) {
    super();
    this.activity = parent;
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    // The row count is read from activity.gameList on every call, so it follows that list when the
    // activity replaces it. A null list shows as an empty grid.
    return activity.gameList == null ? 0 : activity.gameList.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so an id changes whenever rows shift.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
      FileBrowserActivity.LOG.debug("getView" + position);
      FileBrowserItemView viewHolder = null;
      // A new item view stores itself as its own tag. A recycled convertView is then reused by
      // reading that tag back instead of building another view.
      if (convertView == null) {
        viewHolder = new FileBrowserItemView(context);
        viewHolder.setTag(viewHolder);
      } else {
        viewHolder = (FileBrowserItemView) convertView.getTag();
      }
      final DownloadStatus item = (DownloadStatus) activity.gameList.get(position);
      activity.bindItemView(viewHolder, item);
      return viewHolder;
  }
}
