// Stands in for ZXing's package-private GenericGFPoly (com.google.zxing.common.reedsolomon): a polynomial's coefficients over a GenericGF.
package zb

import com.google.zxing.common.reedsolomon.GenericGF

class b_2(val field: GenericGF, val coefficients: IntArray)
