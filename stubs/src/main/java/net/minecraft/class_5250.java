// Stand-in for Minecraft 1.21.1's MutableText (stubs/, not Mojang's code).
// toString() is how the console prints it: each coloured part after its colour's name in braces.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5250 implements class_2561 {
    /** The loaded language: translation keys to their text. */
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private final String content;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 color;

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        color = formatting;
        return this;
    }

    private String ownText() {
        return translatable ? TRANSLATIONS.getOrDefault(content, content) : content;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(ownText());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(color == null ? "" : "{" + color.colorName + "}").append(ownText());
        siblings.forEach(text::append);
        return text.toString();
    }

    @Override
    public boolean equals(Object other) {
        // Texts are equal here when their printed forms match, so a literal and a translatable
        // text that print alike are equal; Minecraft compares content, style and siblings.
        return other instanceof class_5250 text && toString().equals(text.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
