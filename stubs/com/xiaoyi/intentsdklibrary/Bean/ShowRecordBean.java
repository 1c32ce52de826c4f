// Stand-in for the maker's intent SDK (com.xiaoyi.intentsdklibrary): event asking to show the record overlay again.
package com.xiaoyi.intentsdklibrary.Bean;

public class ShowRecordBean {
}
