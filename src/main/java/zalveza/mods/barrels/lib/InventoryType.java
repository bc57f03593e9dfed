/*
 * Declares four constants, IN, OUT, INOUT and UNUSED; no behaviour attached here.
 */
package zalveza.mods.barrels.lib;

public enum InventoryType
{
    IN, OUT, INOUT, UNUSED;
}
