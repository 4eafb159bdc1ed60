// Stand-in for an internal class of the Maticoo ad SDK (not served): the value that F passes on.
package com.maticoo.sdk.video.exo;

public class E {
}
