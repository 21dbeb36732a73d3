// Minecraft stand-in.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(final String namespace, final String path) { return new ResourceLocation(namespace, path); }
    public static ResourceLocation parse(final String id) {
        // An id without a colon throws here, whereas Minecraft's parse uses the minecraft
        // namespace.
        final int colon = id.indexOf(':');
        return new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
