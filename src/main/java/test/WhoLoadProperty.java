/*
 * Lists three choices, SimpleFrame, CnsSwingGlobal and CnsSwingIndividual, with no fields or
 * methods.
 */
package test;

enum  WhoLoadProperty {
    SimpleFrame,
    CnsSwingGlobal,
    CnsSwingIndividual
}
