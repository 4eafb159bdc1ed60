// Stands in for a shrunk internal runnable of AppLovin's SDK that R8 merged with app lambdas (handed by the favourites feed to the list differ as its commit callback, with a flag, a target and a kind); it runs nothing here.
package com.applovin.impl

class sa_2(val flag: Boolean, val target: Any?, val kind: Int) : Runnable {
    override fun run() {}
}
