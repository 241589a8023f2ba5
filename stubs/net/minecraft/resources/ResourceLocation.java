// Stand-in for Minecraft's ResourceLocation: a namespaced name.
package net.minecraft.resources;

public class ResourceLocation {
    /**
     * Checks nothing; Minecraft rejects invalid characters.
     */
    public ResourceLocation(String namespace, String path) {
    }
}
