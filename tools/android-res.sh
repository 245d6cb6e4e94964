#!/usr/bin/env bash
# Android resources without Gradle/AGP. Run by Maven (exec-maven-plugin, generate-sources) in the
# app module after android-libs has copied every AAR to android-libs/target/aars/<group>.<name>.aar
# (android-libs also holds their classes).
#  1. unzip each AAR's res and R.txt
#  2. copy app + library res/, rewritten so that aapt 1 (Debian, framework API 29) accepts them
#  3. aapt: one resource table (target/resources.ap_), the app's R.java, and per library an R.java
#     holding the symbols of its R.txt with the merged ids -> target/generated-sources/aapt
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric
# Needs Debian's packages aapt and android-framework-res, plus unzip and perl.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$PWD/src/main/AndroidManifest.xml
GEN=$T/generated-sources/aapt
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res.sh: apt-get install aapt android-framework-res" >&2; exit 1
fi
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# 1. AARs -> target/aar/<name>/
rm -rf "$T/aar" "$T/res" "$GEN"; mkdir -p "$T/aar" "$T/res/app" "$GEN"
S=(); RTXT=()
for f in "$PWD"/android-libs/target/aars/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  unzip -qo "$f" -d "$d"
  [ -s "$d/R.txt" ] && RTXT+=("$(pkg_of "$d/AndroidManifest.xml")=$d/R.txt")  # code uses its R class
  # the pre-AndroidX support library's resources are androidx.core's under the same names in other
  # formats: its R class takes androidx.core's (by name), its own res stay out of the table
  case $n in com.android.support.*) rm -rf "$d/res";; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then cp -r "$d/res" "$T/res/$n"; S+=(-S "$T/res/$n"); fi
done

# 2. rewrite for aapt 1
cp -r src/main/res/. "$T/res/app/"
for x in "$T"/res/app/navigation*; do             # aapt 1 has no navigation type: graphs -> xml/
  [ -d "$x" ] || continue; y=$T/res/app/xml${x##*/navigation}; mkdir -p "$y"; mv "$x"/* "$y"/; rmdir "$x"
done
# drop folders qualified for API 30+ (they use attrs and colors that API 29's framework lacks)
find "$T/res" -mindepth 2 -maxdepth 2 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
perl -MFile::Find -e '
  my (%macro, @files);
  find(sub { push @files, $File::Find::name if /\.xml$/ }, @ARGV);
  for my $f (grep { m{/values[^/]*/[^/]+$} } @files) {          # aapt 2 <macro>s: collect ...
    open my $h, "<", $f or die; my $s = do { local $/; <$h> };
    $macro{$1} = $2 while $s =~ m{<macro name="([^"]+)">([^<]*)</macro>}g;
  }
  for my $f (@files) {
    open my $h, "<", $f or die; my $s = do { local $/; <$h> }; close $h; my $o = $s;
    $s =~ s{^\s*<macro name="[^"]+">[^<]*</macro>\s*\n}{}mg;      # ... and inline them
    1 while $s =~ s{\@macro/(\w+)}{$macro{$1} // die "unknown macro $1 in $f\n"}e;
    $s =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;             # no <id> tag
    $s =~ s{(<attr\b[^>]*)}{my $t = $1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge;
    $s =~ s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    $s =~ s{\@navigation/}{\@xml/}g;
    $s =~ s{="\@id/}{="\@+id/}g if $f !~ m{/values[^/]*/[^/]+$};  # no forward @id references
    if ($s ne $o) { open $h, ">", $f or die; print $h $s; close $h }
  }' "$T/res"

# android:lStar (API 31) stays in androidx.core's ColorStateListItem styleable, whose code reads
# R.styleable.ColorStateListItem_android_lStar on SDK >= 31: a stub "android" package defines it at
# its real id (android.R.attr.lStar in android-all 35) and goes to aapt as a second -I
mkdir -p "$T/android-stub/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
  > "$T/android-stub/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > "$T/android-stub/res/values/public.xml"
aapt package -f -x -M "$T/android-stub/AndroidManifest.xml" -S "$T/android-stub/res" -F "$T/android-stub.apk"

# 3. one table; the first -S wins (app, then libraries). aapt's warnings about the stub's
#    attr type being longer than the framework's are dropped.
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$T/res/app" "${S[@]}" \
  -I "$FW" -I "$T/android-stub.apk" -J "$GEN" --output-text-symbols "$T" -F "$T/resources.ap_" \
  2> "$T/aapt.log" || { cat "$T/aapt.log" >&2; exit 1; }
grep -v '^ResourceType W .*\(entry index(1607) is beyond\|ResTable_typeSpec entry count inconsistent\)' "$T/aapt.log" >&2 || true
perl -e '
  my ($gen, $appr, @libs) = @ARGV; my %v;
  open my $h, "<", $appr or die "$appr: $!";
  while (<$h>) { $v{"$2 $3"} = [$1, $4] if /^(int(?:\[\])?) (\w+) (\w+) (.*)$/ }
  for (@libs) {
    my ($pkg, $rtxt) = split /=/, $_, 2; my (%cls, $gone);
    open my $l, "<", $rtxt or die "$rtxt: $!";
    while (<$l>) {
      my ($c, $n) = /^int(?:\[\])? (\w+) (\w+) / or next;
      my $e = $v{"$c $n"} or do { $gone++; next };   # stale transitive entry, or only in -v30+
      $cls{$c}{$n} = "        public static final $e->[0] $n = $e->[1];\n";
    }
    (my $dir = "$gen/$pkg") =~ s{\.}{/}g; system("mkdir", "-p", $dir) == 0 or die;
    open my $o, ">", "$dir/R.java" or die;
    print $o "package $pkg;\n\npublic final class R {\n";
    print $o "    public static final class $_ {\n", sort(values %{$cls{$_}}), "    }\n" for sort keys %cls;
    print $o "}\n";
    print STDERR "android-res: $pkg: $gone symbols of its R.txt are not in the merged resources\n" if $gone;
  }' "$GEN" "$T/R.txt" "${RTXT[@]}"

# 4. Robolectric (binary resources) finds the app through this file on the test class path
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg_of "$MANIFEST")
EOF
