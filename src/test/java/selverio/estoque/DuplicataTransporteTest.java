/*
 * Checks that saving a transport-duplicate item creates the carrier's note for the CT-e and
 * spreads its 100.00 over the three supplier notes it covers. Setup loads the shared base once and
 * then runs duplicata.sql. The single test calls the service by name in its own committed session.
 * Every check then reads rows back with plain SQL, each query in a session of its own.
 */
package selverio.estoque;

import static org.junit.Assert.assertEquals;
import static selverio.estoque.Estoque.ref;
import static selverio.estoque.Estoque.run;
import static selverio.estoque.Estoque.sql;
import static selverio.estoque.Estoque.valor;

import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.ItemDuplicataTransporte;
import selverio.model.vo.OpcoesFinanceiras;

/**
 * Transport duplicates: the CT-e 146 of 100.00 of a carrier covers three notes of a
 * supplier, of 100, 100 and 400 (duplicata.sql); saving its item generates its third-party note
 * and spreads its value over the notes.
 */
public class DuplicataTransporteTest {

	@BeforeClass
	public static void boot() throws Exception {
		Estoque.boot();
		// The \A delimiter makes next() return the whole script, which is then split at a
		// semicolon that ends its line, so one statement may span several lines; Estoque.boot runs
		// first so the base rows exist before this script.
		sql(new Scanner(DuplicataTransporteTest.class.getResourceAsStream("duplicata.sql"), "UTF-8").useDelimiter("\\A").next().split(";\\s*\n"));
	}

	private static double numero(String query) throws Exception {
		// valor gives null when the query returns no row, so a missing row fails here with a
		// NullPointerException rather than with an assertion message.
		return ((Number) valor(query)).doubleValue();
	}

	@Test
	public void notaDoConhecimentoERateio() throws Exception {
		// Each Ref is loaded by identifier inside the service's own session, and run commits
		// before it returns, so the queries below see the saved rows.
		run("duplicatatransporte.ServiceDuplicataTransporte", "salvarDuplicataTransporte", "itemDuplicataTransporte", ref(ItemDuplicataTransporte.class, 755001),
				"empresaContabilidade", ref(EmpresaContabilidade.class, 755001), "empresaFinanceiro", ref(EmpresaFinanceiro.class, 755001), "opcoesFinanceiras",
				ref(OpcoesFinanceiras.class, 755001));
		// Every check reaches the carrier's note through the item's id_nota_terc_gerada, so it
		// only passes for the note this save generated, not for any other note numbered 146.
		String nota = "(select id_nota_terc_gerada from item_dup_transporte where id_item_dup_transporte = 755001)";
		// the carrier's note of the CT-e: one service of 100, its book line, one title in 30 days
		assertEquals(100.0, numero("select v.valor_total from nota_terceiros n join valores_nf_terceiros v on v.id_valores_nf_terceiros = n.id_valores_nf_terceiros "
				+ "where n.numero_nota = 146 and n.id_unidade_fat_forn = 755001 and n.id_transportador = 755001 and n.id_nota_terceiros = " + nota), 0);
		assertEquals(100.0, numero("select sum(valor_total) from livro_fiscal where id_nota_fiscal_terceiros = " + nota), 0);
		// Casting to varchar keeps both decimals, so the value and due date are compared as the
		// single string "100.00 2030-04-04".
		assertEquals("100.00 2030-04-04", valor("select cast(t.valor as varchar(20)) || ' ' || t.data_vencimento from titulo t where t.id_pessoa = 755002 and t.id_nota_terceiros = " + nota));
		// 100 × 100/600, 100 × 100/600, 100 × 400/600 rounded; the 0.01 over 100 comes off the last note's freight
		assertEquals(16.67, numero("select valor_rateio from item_dup_transp_nf_terceiros where id_item_dup_transp_nf_terceiros = 755011"), 0);
		// 16.67 + 16.67 + 66.67 adds up to 100.01, one cent over the CT-e.
		assertEquals(16.67, numero("select valor_rateio from item_dup_transp_nf_terceiros where id_item_dup_transp_nf_terceiros = 755012"), 0);
		assertEquals(66.67, numero("select valor_rateio from item_dup_transp_nf_terceiros where id_item_dup_transp_nf_terceiros = 755013"), 0);
		// This shared FROM clause keeps only the supplier notes linked to item 755001 whose CT-e
		// note is the generated one.
		String notas = " from nota_terceiros n join valores_nf_terceiros v on v.id_valores_nf_terceiros = n.id_valores_nf_terceiros join item_dup_transp_nf_terceiros l "
				+ "on l.id_nota_terceiros = n.id_nota_terceiros where l.id_item_dup_transporte = 755001 and n.id_nota_terceiros_ctrc = " + nota;
		// The freights stored on the notes add up exactly to 100, while the shares in the link
		// rows add up to 100.01.
		assertEquals(100.0, numero("select sum(v.valor_frete_ctrc)" + notas), 1e-9);
		assertEquals(0.01, numero("select sum(l.valor_rateio - v.valor_frete_ctrc)" + notas), 1e-9);
		// Exactly one note has a freight that differs from its share: the one that absorbed the
		// cent.
		assertEquals(1, ((Number) valor("select count(*)" + notas + " and v.valor_frete_ctrc <> l.valor_rateio")).intValue());
		// The three notes still total 600 (100 + 100 + 400), the base the shares were divided by.
		assertEquals(600.0, numero("select sum(v.valor_total)" + notas), 0);
	}
}
