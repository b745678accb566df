/*
 * Reports the adapter position of a tapped shelf item.
 */
package lanranor.com.lyclassify.home.adapter.shelflist;

public interface ShelfItemClickListener {
    void onItemClick(int position);
}
