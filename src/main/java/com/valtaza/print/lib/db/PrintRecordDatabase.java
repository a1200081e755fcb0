package com.valtaza.print.lib.db;

import f.t.o_2;

public abstract class PrintRecordDatabase extends o_2 {

}
