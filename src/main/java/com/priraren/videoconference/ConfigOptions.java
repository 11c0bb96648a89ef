/*
 * An immutable description of a metric instrument, with every field set once in the constructor.
 * toString prints only the name, type and value type and leaves out the description, unit and
 * advice. Two descriptors can therefore print the same yet differ.
 */
package com.priraren.videoconference;

import io.opentelemetry.sdk.metrics.InstrumentValueType;

/** Describes a metric instrument: its name, description, unit, type, value type and advice. */
public final class ConfigOptions {
    public final String name;
    public final String description;
    public final String unit;
    public final InstrumentType type;
    public final InstrumentValueType valueType;
    public final InstrumentAdvice advice;

    public ConfigOptions(String name, String description, String unit, InstrumentType type,
                         InstrumentValueType valueType, InstrumentAdvice advice) {
        this.name = name;
        this.description = description;
        this.unit = unit;
        this.type = type;
        this.valueType = valueType;
        this.advice = advice;
    }

    @Override
    public String toString() {
        return "ConfigOptions{name=" + name + ", type=" + type + ", valueType=" + valueType + "}";
    }
}
