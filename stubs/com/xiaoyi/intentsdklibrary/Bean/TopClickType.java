// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): what the top bar is told or what was tapped on it.
package com.xiaoyi.intentsdklibrary.Bean;

public enum TopClickType {
    SHOW, PAUSE, RESUME, EXIT
}
