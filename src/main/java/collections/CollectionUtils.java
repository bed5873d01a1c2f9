package collections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Collection helpers of the observers. */
public final class CollectionUtils {
    private CollectionUtils() {}

    /** A new list of the items, sorted by the comparator. */
    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        list.sort(comparator);
        return list;
    }
}
