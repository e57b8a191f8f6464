/*
 * Adapts a list of header strings, plus a map from header text to page titles, for an
 * ExpandableListView. Both are read on every call, so the lists passed in decide what the drawer
 * shows at that moment. Group ids are group positions and child ids are positions within their
 * group, which is why the ids are declared unstable. Row views are inflated only when the list has
 * none to recycle, and every bind sets the text again.
 */
package landator.com.mibox2.submenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import landator.com.mibox2.R;

/**
 * Drawer list: a header for each entry, with the page titles listed under it as children. With
 * addLock, the headers of chapters 2 to 5 (positions 3 to 6) show the lock.
 */
public class ExpandListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> listDataHeader;
    /**
     * Keyed by header text, so two equal headers share one child list.
     */
    private HashMap<String, List<String>> listDataChild;
    private boolean addLock;

    public ExpandListAdapter(Context context, List<String> listDataHeader,
                             HashMap<String, List<String>> listDataChild, boolean addLock) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
        this.addLock = addLock;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header missing from the map, or mapped to null, has 0 children and so cannot expand.
        List<String> children = listDataChild.get(listDataHeader.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Valid only for child positions below getChildrenCount; a header with no list has nothing
        // to index.
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        }
        TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setText((String) getGroup(groupPosition));
        // With addLock, position 5 is locked and 7 is not; without addLock no row is locked.
        boolean locked = addLock && groupPosition >= 3 && groupPosition <= 6;
        // The right-hand slot is set to 0 when a row is unlocked, so a recycled row that showed
        // the lock loses it.
        lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, locked ? R.drawable.ic_lock : 0, 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        }
        TextView lblListItem = convertView.findViewById(R.id.lblListItem);
        lblListItem.setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Page titles count as enabled rows, so a tap on one arrives as a child click.
        return true;
    }
}
