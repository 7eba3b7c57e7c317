// Stand-in for Minecraft's EntityType (class_1299): its name is the translation key, as a text
// reads where no language is loaded.
package net.minecraft;

public class class_1299<T> {
    private final class_2561 name;

    public class_1299(class_2561 name) {
        this.name = name;
    }

    public class_2561 method_5897() {
        return name;
    }
}
