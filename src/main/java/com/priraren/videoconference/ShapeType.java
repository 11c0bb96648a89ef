/*
 * Two shape kinds, each tied to an integer code that forValue maps back to the constant.
 */
package com.priraren.videoconference;

public enum ShapeType {
    STAR(1),
    POLYGON(2);
    
    private final int value;

    private ShapeType(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in turn; an unknown code such as 3 returns null.
     */
    public static ShapeType forValue(int value) {
        ShapeType[] allValues = values();
        for (ShapeType shapeType : allValues) {
            if (shapeType.value == value) {
                return shapeType;
            }
        }
        return null;
    }
}
