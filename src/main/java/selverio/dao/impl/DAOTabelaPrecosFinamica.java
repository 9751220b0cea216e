/*
 * Finds the dynamic-price condition that applies to a product for a company. Its variants differ
 * only in how the condition is scoped: to a region, a person, both, a group of persons, or none.
 * Each query joins the condition to its dynamic table and that table's company links, and to the
 * base price table's product rows. It requires the condition, the company link and the product row
 * to have ativo equal to 1 and the product to match. Each returns at most one row, or null when
 * nothing matches.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Empresa;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Produto;
import selverio.model.vo.RegiaoTabPrecoDinamica;
import selverio.model.vo.TabelaPrecosDinamica;
import selverio.model.vo.TabelaPrecosDinamicaCond;

import org.hibernate.Query;

public class DAOTabelaPrecosFinamica extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TabelaPrecosDinamica.class;
	}
	
	/**
	 * Matches a condition set for both the given region and the given person; grupoPessoas is left
	 * unconstrained.
	 */
	public TabelaPrecosDinamicaCond getTabelaRepresentanteRegiao(Pessoa pessoa,
			RegiaoTabPrecoDinamica reg, Empresa empresa, Produto prod) {
		String st = "select distinct cond from TabelaPrecosDinamicaCond cond " +
				" inner join cond.tabelaPrecDinamica t " +
				" inner join cond.tabelaPrecoBase tb " +
				" inner join tb.produtos tbp " +
				" inner join tbp.produto prod " +
				" inner join t.empresas e where e.empresa = :empresa  " +
				" and cond.regiaoTabPrecoDinamica =:regiao and cond.pessoa=:pessoa" +
				" and cond.ativo = :sim and e.ativo = :sim " +
				" and tbp.ativo =:sim and prod = :produto";
		Query q = getSession().createQuery(st);
		q.setEntity("empresa", empresa);
		q.setEntity("regiao", reg);
		q.setEntity("pessoa", pessoa);
		q.setEntity("produto", prod);
		// The single sim parameter supplies the value 1 for all three ativo flags.
		q.setShort("sim", (short) 1);
		q.setMaxResults(1);
		return (TabelaPrecosDinamicaCond) q.uniqueResult();		
	}
	
	/**
	 * Matches a condition tied directly to the person with no region; grupoPessoas is left
	 * unconstrained here too.
	 */
	public TabelaPrecosDinamicaCond getTabelaPessoaRegiao(Pessoa pessoa, Empresa empresa, Produto prod) {
		String st = "select distinct cond from TabelaPrecosDinamicaCond cond " +
				" inner join cond.tabelaPrecDinamica t " +
				" inner join t.empresas e " +
				" inner join cond.tabelaPrecoBase tb " +
				" inner join tb.produtos tbp " +
				" inner join tbp.produto prod where e.empresa = :empresa  " +
				" and cond.pessoa=:pessoa" +
				" and cond.ativo = :sim and e.ativo = :sim " +
				" and tbp.ativo =:sim and prod = :produto" +
				" and cond.regiaoTabPrecoDinamica is null";
		Query q = getSession().createQuery(st);
		q.setEntity("empresa", empresa);		
		q.setEntity("pessoa", pessoa);
		q.setEntity("produto", prod);
		q.setShort("sim", (short) 1);
		q.setMaxResults(1);
		return (TabelaPrecosDinamicaCond) q.uniqueResult();		
	}	
	
	
	/**
	 * Matches a region-wide condition: the region must equal reg and no person may be set.
	 */
	public TabelaPrecosDinamicaCond getTabela(RegiaoTabPrecoDinamica reg, Empresa empresa, Produto produto) {
		String st = "select distinct cond from TabelaPrecosDinamicaCond cond" +
				" inner join cond.tabelaPrecDinamica t" +
				" inner join cond.tabelaPrecoBase tb" +
				" inner join tb.produtos tbp" +
				" inner join tbp.produto prod inner join t.empresas e where e.empresa = :empresa " +
				" and cond.regiaoTabPrecoDinamica =:regiao" +
				" and cond.ativo = :sim and e.ativo = :sim " +
				" and tbp.ativo =:sim and prod = :produto and cond.pessoa is null";
		Query q = getSession().createQuery(st);
		q.setEntity("empresa", empresa);
		q.setEntity("produto", produto);
		q.setEntity("regiao", reg);
		q.setShort("sim", (short) 1);
		q.setMaxResults(1);
		return (TabelaPrecosDinamicaCond) q.uniqueResult();		
	}
	
	/**
	 * Only conditions with no region, no person and no group of persons match, giving the
	 * company-wide condition for the product.
	 */
	public TabelaPrecosDinamicaCond getTabela(Empresa empresa, Produto prod) {
		String st = "select distinct cond from TabelaPrecosDinamicaCond cond inner join cond.tabelaPrecDinamica t " +
				" inner join cond.tabelaPrecoBase tb" +
				" inner join tb.produtos tbp" +
				" inner join tbp.produto prod inner join t.empresas e where e.empresa = :empresa " +
				" and  cond.regiaoTabPrecoDinamica is null and cond.pessoa is null" +
				" and cond.ativo = :sim and e.ativo = :sim " +
				" and tbp.ativo =:sim and prod = :produto and cond.pessoa is null and cond.grupoPessoas is null";
		Query q = getSession().createQuery(st);
		q.setEntity("empresa", empresa);
		q.setEntity("produto", prod);
		q.setShort("sim", (short) 1);
		q.setMaxResults(1);
		return (TabelaPrecosDinamicaCond) q.uniqueResult();		
	}

	/**
	 * Matches through membership: the person must be among the pessoas of the condition's
	 * grupoPessoas, with no region set; the inner join means a condition without a group never
	 * matches.
	 */
	public TabelaPrecosDinamicaCond getTabelaGrupoPessoas(Pessoa pessoa, Empresa empresa, Produto prod) {
		String st = "select distinct cond from TabelaPrecosDinamicaCond cond " +
				" inner join cond.tabelaPrecDinamica t " +
				" inner join t.empresas e " +
				" inner join cond.tabelaPrecoBase tb " +
				" inner join tb.produtos tbp " +
				" inner join tbp.produto prod " +
				" inner join cond.grupoPessoas grp " +
				" inner join grp.pessoas p where e.empresa = :empresa  " +
				" and p=:pessoa" +
				" and cond.ativo = :sim and e.ativo = :sim " +
				" and tbp.ativo =:sim and prod = :produto" +
				" and cond.regiaoTabPrecoDinamica is null";
		Query q = getSession().createQuery(st);
		q.setEntity("empresa", empresa);		
		q.setEntity("pessoa", pessoa);
		q.setEntity("produto", prod);
		q.setShort("sim", (short) 1);
		q.setMaxResults(1);
		return (TabelaPrecosDinamicaCond) q.uniqueResult();		
	}	
	
}
