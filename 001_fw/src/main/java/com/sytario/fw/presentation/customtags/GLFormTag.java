/*
 * Declares an empty class with no fields or methods.
 */
package com.sytario.fw.presentation.customtags;

public class GLFormTag {
}
