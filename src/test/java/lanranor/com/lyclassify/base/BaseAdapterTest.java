/*
 * Checks the shared adapter's row operations through ReleaseGoodTypeAdapter under Robolectric.
 * addOrFlush(false, …) appends to the rows, addOrFlush(true, …) replaces them, and getT,
 * getListData, getDataCount and getItemCount read the rows back. remove is tried both at a valid
 * index and at an index past the end.
 */
package lanranor.com.lyclassify.base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import lanranor.com.lyclassify.home.adapter.idlsgood.ReleaseGoodTypeAdapter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    @Test
    public void addFlushAndRemoveKeepTheRows() {
        ReleaseGoodTypeAdapter adapter = new ReleaseGoodTypeAdapter(new ArrayList<>(Arrays.asList("家具", "书籍")));
        adapter.addOrFlush(false, Arrays.asList("服装"));
        assertEquals(3, adapter.getDataCount());
        assertEquals("服装", adapter.getT(2));

        adapter.remove(0);
        assertEquals(Arrays.asList("书籍", "服装"), adapter.getListData());
        // With only two rows, index 5 is past the end; the count check below expects this call
        // neither to throw nor to drop a row.
        adapter.remove(5);
        assertEquals(2, adapter.getItemCount());

        adapter.addOrFlush(true, Arrays.asList("数码产品"));
        assertEquals(Arrays.asList("数码产品"), adapter.getListData());
    }
}
