package pl.quadetor.utils;

public final class ObjectUtils {
    /**
     * Two nulls are equal, and null against non-null is false without calling equals.
     */
    public static boolean objectsEqual(Object o1, Object o2) {
        return (o1 == o2 || o1 != null && o1.equals(o2));
    }

    /**
     * Returns {@code obj}, throwing a {@link NullPointerException} if it is {@code null}.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }
}
