/*
 * Grid click handler that makes the tapped position the activity's selection and opens it.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

class FileItemClickListener implements AdapterView.OnItemClickListener{
  final FileBrowserActivity activity;

  FileItemClickListener(final FileBrowserActivity parent){
    this.activity = parent;
  }
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // openSelectedItem takes no arguments, so selectedPosition has to be set before that call.
    activity.selectedPosition = position;
    if (activity.selectedPosition >= 0) {
      activity.openSelectedItem();
    }
  }
}
