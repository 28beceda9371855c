/*
 * Declares a public class with no members, so it holds no state and does nothing.
 */
package com.evvarix.xtk.util.custom;

public class ChooseCustomDialog {
}
