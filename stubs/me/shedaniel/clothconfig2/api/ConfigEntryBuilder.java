// Stand-in for Cloth Config's entry builder and fields: a text read as a float, an int or an enum.
package me.shedaniel.clothconfig2.api;

import java.util.function.*;
import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public Field<Float> startFloatField(class_2561 label, float value) { return new Field<>(label, value, Float::valueOf); }
    public Field<Integer> startIntField(class_2561 label, int value) { return new Field<>(label, value, Integer::valueOf); }
    public <E extends Enum<E>> Field<E> startEnumSelector(class_2561 label, Class<E> type, E value) { return new Field<>(label, value, s -> Enum.valueOf(type, s)); }

    public static class Field<T extends Comparable<T>> {
        public final class_2561 label;
        public String text;
        final Function<String, T> parse;
        T min, max;
        Consumer<T> saveConsumer;

        Field(class_2561 label, T value, Function<String, T> parse) { this.label = label; text = value.toString(); this.parse = parse; }
        public Field<T> setMin(T min) { this.min = min; return this; }
        public Field<T> setMax(T max) { this.max = max; return this; }
        public Field<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }
        /**
         * Drops the tooltip in this stub; Cloth Config shows it when the field is hovered.
         */
        public Field<T> setTooltip(class_2561... tooltip) { return this; }
        /**
         * Returns itself here; in Cloth Config, build() gives a separate entry for the category.
         */
        public Field<T> build() { return this; }
        void save() { saveConsumer.accept(parse.apply(text)); }

        public boolean inError() { // outside min..max, or no value
            try {
                T value = parse.apply(text);
                return min != null && value.compareTo(min) < 0 || max != null && value.compareTo(max) > 0;
            } catch (IllegalArgumentException e) {
                return true;
            }
        }
    }
}
