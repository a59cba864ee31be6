/*
 * Holds a list of PointBean trees; each point may nest child points.
 */
package com.drasavio.futures.model;

import java.util.List;

public class KonwledgeModel {
    public List<PointBean> point;
}
