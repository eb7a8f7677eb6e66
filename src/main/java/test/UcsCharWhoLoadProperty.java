/*
 * Lists three choices, SimpleFrameUcsChar, UcsSwingGlobal and UcsSwingIndividual, with no fields
 * or methods.
 */
package test;

enum UcsCharWhoLoadProperty {
    SimpleFrameUcsChar,
    UcsSwingGlobal,
    UcsSwingIndividual
}
