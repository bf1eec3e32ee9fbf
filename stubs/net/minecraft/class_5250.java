// Stand-in of the host (Minecraft): MutableText, its content, style and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    public final String content;
    public final List<class_2561> siblings = new ArrayList<>();
    public class_2583 style = class_2583.field_24360;

    class_5250(String content) {
        this.content = content;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(content);
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 formatting : formattings) method_27692(formatting);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        style = formatting == class_124.field_1067 ? style.method_10982(true) : style.method_10977(formatting);
        return this;
    }

    public class_5250 method_27696(class_2583 style) {
        this.style = style;
        return this;
    }
}
