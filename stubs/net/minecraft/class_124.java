// Stand-in for Minecraft's Formatting: text colours are the renderer's.
package net.minecraft;

public enum class_124 { field_1079, field_1080, field_1065, field_1073, field_1060, field_1054, field_1064, field_1067 }
