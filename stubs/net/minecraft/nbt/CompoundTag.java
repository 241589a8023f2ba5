// Stand-in for Minecraft's CompoundTag: saved values by name.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public ListTag m_128437_(String key, int type) {
        // Strings are the only typed list elements here.
        if (values.get(key) instanceof ListTag list && list.stream().allMatch(t -> type == TAG_STRING && t instanceof StringTag)) {
            return list;
        }
        return new ListTag();
    }

    public Tag m_128365_(String key, Tag tag) {
        return values.put(key, tag) instanceof Tag old ? old : null;
    }

    public long m_128454_(String key) {
        return values.get(key) instanceof Long value ? value : 0;
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    @Override
    public String m_7916_() {
        // Gives Java's map text, unlike Minecraft, which writes tag syntax.
        return values.toString();
    }
}
