// Stand-in for Minecraft's MutableComponent (the game can't be had here): a literal text or an untranslated key.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && text.equals(c.text) && translatable == c.translatable;
    }

    @Override
    public int hashCode() {
        return text.hashCode() * 2 + (translatable ? 1 : 0);
    }

    @Override
    public String toString() {
        return text;
    }
}
