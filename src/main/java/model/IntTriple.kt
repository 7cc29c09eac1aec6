/*
 * Holds three mutable ints; the field constructors copy x and y, otherwise all start at zero.
 */
package model

import cell.CellField
import position.PositionField

/**
 * 三个整数的组合
 */
class IntTriple(var x: Int, var y: Int, var z: Int) {

    constructor(field: PositionField, i: Int) : this(field.x, field.y, i)
    constructor(field: CellField) : this(field, 1)
    constructor() : this(0, 0, 0)
}
