package com.brirovex.stackerup.resources;

public final class R
{
    private R() {}

    public static final class drawable
    {
        public static final int gameicon	= 2131099779;

        private drawable() {}
    }
}
