package model;

public final class MetadataItem {
}
