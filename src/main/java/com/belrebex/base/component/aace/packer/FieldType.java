/*
 * Wraps the tag byte read before a packed field, for comparison with PackData's FIELD_ constants.
 */
package com.belrebex.base.component.aace.packer;

/**
 * Type tag read in front of a packed field: 1 bool, 2 number (int or long), 3 string, 4 vector,
 * 5 map, 6 struct.
 */
public class FieldType {

	public byte baseType_;

	public FieldType(byte baseType) {
		baseType_ = baseType;
	}
}
