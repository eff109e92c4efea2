package cn.elreza.tv.gamebox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.views.FileBrowserItemView;

import java.io.File;
import java.util.List;

/**
 * The file browser's items in its "All_Files" mode: one FileBrowserItemView per file, a folder
 * with the folder icon, an APK with its application icon.
 */
class FileListAdapter extends BaseAdapter {
    final FileBrowserActivity activity;
    private final Context context;
    private final List<File> files;

    FileListAdapter(FileBrowserActivity activity, Context context, List<File> files) {
        this.activity = activity;
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileBrowserItemView itemView = convertView instanceof FileBrowserItemView
                ? (FileBrowserItemView) convertView : new FileBrowserItemView(context);
        File file = files.get(position);
        itemView.setFileName(file.getName());
        itemView.setIconUrl(file.isDirectory() ? ResourceLoader.getUriString("ico_my_file_folder.png") : "");
        ImageView apkIcon = itemView.getApkIconView();
        PackageInfo info = null;
        if (file.getName().endsWith(".apk")) {
            info = context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
        }
        if (info != null && info.applicationInfo != null) {
            // The archive's resources are read from its own path.
            info.applicationInfo.sourceDir = file.getPath();
            info.applicationInfo.publicSourceDir = file.getPath();
            apkIcon.setImageDrawable(info.applicationInfo.loadIcon(context.getPackageManager()));
            apkIcon.setVisibility(View.VISIBLE);
        } else {
            apkIcon.setVisibility(View.GONE);
        }
        return itemView;
    }
}
