// Stand-in for Minecraft's NbtCompound (class_2487): named values, saved by Java serialization.
package net.minecraft;

import java.io.Serializable;
import java.util.HashMap;

public class class_2487 implements Serializable {
    private final HashMap<String, Object> entries = new HashMap<>();

    public void method_10566(String key, Object element) {
        entries.put(key, element);
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, (byte) (value ? 1 : 0));
    }

    public void method_10544(String key, long value) {
        entries.put(key, value);
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 string ? string.value() : "";
    }

    public boolean method_10577(String key) {
        return entries.get(key) instanceof Byte value && value != 0;
    }

    public long method_10537(String key) {
        return entries.get(key) instanceof Long value ? value : 0L;
    }

    /** The list under the key if all its elements are of the type (8 strings, 10 compounds), else an empty one. */
    public class_2499 method_10554(String key, int type) {
        // Types other than 8 and 10 match only an empty list here, unlike Minecraft.
        Class<?> kind = type == 8 ? class_2519.class : type == 10 ? class_2487.class : Void.class;
        if (entries.get(key) instanceof class_2499 list && list.stream().allMatch(kind::isInstance)) {
            return list;
        }
        return new class_2499();
    }
}
