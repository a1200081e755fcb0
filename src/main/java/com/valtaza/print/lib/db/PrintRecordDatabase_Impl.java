package com.valtaza.print.lib.db;

import c.n.g.a.b.b;

public final class PrintRecordDatabase_Impl extends PrintRecordDatabase {

    public volatile b dao;
}
